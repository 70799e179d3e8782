/*
 * Packs fifteen navigation builder lambdas into one class, picked by an integer variant, with a
 * shared instance for each in the companion. The untyped invoke casts its argument to the builder
 * that variant expects and forwards it to a typed overload: PopUpToBuilder variants set inclusive
 * or saveState, NavOptionsBuilder variants set popUpTo targets or single-top, and variant 8
 * configures a string argument. NavOptionsBuilder variants pass the companion's PopUpToBuilder
 * instances as their popUpTo blocks.
 */
package app.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder

internal class NavRouteConfig(private val variant: Int) : (Any?) -> Unit {
    companion object {
        val popUpToHomeExclusive: NavRouteConfig = NavRouteConfig(0)
        val navigateHomeSingleTop: NavRouteConfig = NavRouteConfig(1)
        val popUpToLoginInclusive: NavRouteConfig = NavRouteConfig(2)
        val navigateLoginSingleTop: NavRouteConfig = NavRouteConfig(3)
        val popUpToStartInclusive: NavRouteConfig = NavRouteConfig(4)
        val navigateSingleTop5: NavRouteConfig = NavRouteConfig(5)
        val popUpToPinLockInclusive: NavRouteConfig = NavRouteConfig(6)
        val navigateSingleTop7: NavRouteConfig = NavRouteConfig(7)
        val navArgumentStringDefault: NavRouteConfig = NavRouteConfig(8)
        val navigateSingleTop9: NavRouteConfig = NavRouteConfig(9)
        val navigateSingleTop10: NavRouteConfig = NavRouteConfig(10)
        val popUpToHomeInclusive: NavRouteConfig = NavRouteConfig(11)
        val navigateSingleTop12: NavRouteConfig = NavRouteConfig(12)
        val navigateSingleTop13: NavRouteConfig = NavRouteConfig(13)
        val popUpToSaveState: NavRouteConfig = NavRouteConfig(14)
    }

    /**
     * The variant must match the builder type actually passed; for example variant 3 given a
     * PopUpToBuilder fails the cast before anything is set.
     */
    override fun invoke(p1: Any?) {
        when (variant) {
            0 -> invoke(p1 as PopUpToBuilder)
            1 -> invoke(p1 as NavOptionsBuilder)
            2 -> invoke(p1 as PopUpToBuilder)
            3 -> invoke(p1 as NavOptionsBuilder)
            4 -> invoke(p1 as PopUpToBuilder)
            5 -> invoke(p1 as NavOptionsBuilder)
            6 -> invoke(p1 as PopUpToBuilder)
            7 -> invoke(p1 as NavOptionsBuilder)
            8 -> invoke(p1 as NavArgumentBuilder)
            9 -> invoke(p1 as NavOptionsBuilder)
            10 -> invoke(p1 as NavOptionsBuilder)
            11 -> invoke(p1 as PopUpToBuilder)
            12 -> invoke(p1 as NavOptionsBuilder)
            13 -> invoke(p1 as NavOptionsBuilder)
            else -> invoke(p1 as PopUpToBuilder)
        }
    }

    /**
     * Variant 0 keeps the target route on the stack, while 2, 4, 6 and 11 remove it as well; every
     * other variant, such as 14, sets saveState and leaves inclusive alone.
     */
    operator fun invoke(builder: PopUpToBuilder) {
        when (variant) {
            0 -> { builder.inclusive = false }
            2 -> { builder.inclusive = true }
            4 -> { builder.inclusive = true }
            6 -> { builder.inclusive = true }
            11 -> { builder.inclusive = true }
            else -> { builder.saveState = true }
        }
    }

    /**
     * Variant 1 pops back to home, keeping it, and also sets single-top; 3, 7 and 12 pop through
     * login, pin_code_lock and home, removing them, and 5 pops up to destination id 0 inclusively,
     * all four without single-top. Variants 9, 10, 13 and any other value only set single-top.
     */
    operator fun invoke(builder: NavOptionsBuilder) {
        when (variant) {
            1 -> { builder.popUpTo("home", popUpToHomeExclusive); builder.launchSingleTop = true }
            3 -> { builder.popUpTo("login", popUpToLoginInclusive) }
            5 -> { builder.popUpTo(0, popUpToStartInclusive) }
            7 -> { builder.popUpTo("pin_code_lock", popUpToPinLockInclusive) }
            9 -> builder.launchSingleTop = true
            10 -> { builder.launchSingleTop = true }
            12 -> { builder.popUpTo("home", popUpToHomeInclusive) }
            else -> { builder.launchSingleTop = true }
        }
    }

    /**
     * Variant 8 makes the argument a string with a default value, so the route still resolves when
     * the argument is left out.
     */
    operator fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
        builder.defaultValue = ""
    }
}
