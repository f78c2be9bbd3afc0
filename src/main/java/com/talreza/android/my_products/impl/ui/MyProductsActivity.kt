/*
 * Hosts the my-products screens by inflating the activity_my_products layout after the base
 * activity's own setup.
 */
package com.talreza.android.my_products.impl.ui

import android.os.Bundle
import com.talreza.android.R
import app.base.BaseActivity

class MyProductsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_products)
    }
}
