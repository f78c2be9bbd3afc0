package app.billing.revenuecat

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener

/** Passes every customer info update RevenueCat pushes to the data source's state. */
internal class CustomerInfoUpdateListener(private val source: RevenueDataSource) : UpdatedCustomerInfoListener {
    override fun onReceived(customerInfo: CustomerInfo) = source.updateState(customerInfo)
}
