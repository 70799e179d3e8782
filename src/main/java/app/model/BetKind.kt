package app.model

/** A roulette bet. The names are the betType strings the hub takes and echoes back. */
enum class BetKind {
    Number,
    Red,
    Black,
    Even,
    Odd,
    Low,
    High,
    FirstDozen,
    SecondDozen,
    ThirdDozen,
    FirstColumn,
    SecondColumn,
    ThirdColumn,
}
