package trading
