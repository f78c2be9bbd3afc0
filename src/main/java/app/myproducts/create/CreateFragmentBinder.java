/*
 * Declares a single callback that receives a MyProductCreateFragment to inject into.
 */
package app.myproducts.create;

import com.talreza.android.my_products.impl.ui.create.MyProductCreateFragment;

public interface CreateFragmentBinder {
    void injectMyProductCreateFragment(MyProductCreateFragment fragment);
}
