package blackjack.ui
