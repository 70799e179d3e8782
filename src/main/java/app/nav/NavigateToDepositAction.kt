/*
 * Opens the deposit route with the asset's name as a query argument; an asset named BTC yields
 * deposit?asset=BTC.
 */
package app.nav

import androidx.navigation.NavHostController
import app.model.Asset

internal class NavigateToDepositAction(
  private val navController: NavHostController,
) : Function1<Asset, Unit> {
  override fun invoke(asset: Asset) {
    navController.navigate(route = "deposit?asset=${asset.name}")
  }
}
