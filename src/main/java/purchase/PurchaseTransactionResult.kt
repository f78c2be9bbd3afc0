package purchase

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.models.StoreTransaction

/** A completed store purchase and the customer info that followed it. */
class PurchaseTransactionResult(val transaction: StoreTransaction, val customerInfo: CustomerInfo)
