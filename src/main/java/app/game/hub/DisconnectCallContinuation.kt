package app.game.hub
