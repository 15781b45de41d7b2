/*
 * Queries product details for a list of products and publishes them through the manager. The query
 * runs on the IO dispatcher. If it succeeds, the raw list goes to setProductDetails, and a map
 * keyed by productId is posted to subscriptionMap or inAppMap, chosen by the subscriptions flag.
 */
package app.billing

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun QueryProductDetailsContinuation(
    productList: List<QueryProductDetailsParams.Product>,
    manager: BillingManager,
    subscriptions: Boolean,
) {

    val params = QueryProductDetailsParams.newBuilder().setProductList(productList)

// leverage queryProductDetails Kotlin extension function
    val productDetailsResult = withContext(Dispatchers.IO) {
        ProductDetailsResultContinuation(manager, params)
    }
    // If isOk() fails or the list is null, both maps stay unchanged.
    if (productDetailsResult.billingResult.isOk()) {
        val product = productDetailsResult.productDetailsList

        if (product != null) {
            manager.setProductDetails(product)
            // Products sharing an id keep only the last one in the list.
            val map = HashMap<String, ProductDetails>()
            product.forEach { item ->
                map[item.productId] = item
            }
            // postValue lets this run off the main thread.
            if (subscriptions)
                (manager.subscriptionMap as MutableLiveData<Map<String, ProductDetails>>).postValue(map)
            else
                (manager.inAppMap as MutableLiveData<Map<String, ProductDetails>>).postValue(map)
        }
    }
}
