/*
 * Binds a SubscriptionViewModel to a subscription screen layout. Four LiveData sources (selected
 * plan name, offer items, offers and busy) drive two lists, the restore button's text and
 * visibility, and the subtitle's visibility. Each source and the view model itself own one bit in
 * _dirtyFlags. Setters and LiveData callbacks set bits under the instance lock and request a
 * rebind, and executeBindings takes and clears the bits, then rereads only the parts they mark.
 * Clicks come back through SubscriptionClickListener ids 1 and 2 and start coroutines in the view
 * model's scope.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.support.setSubscriptionItems
import app.support2.AppUtil
import callback.SubscriptionClickListener
import com.talreza.android.R
import com.talreza.android.base.view.widget.OrientationAwareRecyclerView
import com.talreza.android.subscription.ui.SubscriptionViewModel
import kotlinx.coroutines.launch
import subscription.viewmodel.jobs.SubscriptionItem
import subscription.viewmodel.jobs.purchase
import subscription.viewmodel.jobs.restore

/**
 * The 4 passed to the superclass is the number of LiveData slots this binding observes, matching
 * localFieldIds 0 to 3 in onFieldChange; bindings indices 1 to 10 are cast to the view types the
 * superclass expects.
 */
open class SubscriptionBinding2 private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>):
        SubscriptionBinding(bindingComponent, view, 4,
                bindings[6] as View?,
                bindings[2] as OrientationAwareRecyclerView?,
                bindings[3] as OrientationAwareRecyclerView?,
                bindings[1] as AppCompatTextView?,
                bindings[5] as AppCompatTextView?,
                bindings[9] as AppCompatTextView?,
                bindings[4] as AppCompatButton?,
                bindings[7] as AppCompatImageView?,
                bindings[10] as AppCompatTextView?,
                bindings[8] as AppCompatTextView?
           ), SubscriptionClickListener.Listener {

    /**
     * mapBindings collects 11 views from the inflated hierarchy, and views listed in sViewsWithIds
     * land at indices 6 to 10.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) :
            this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, sViewsWithIds))

    /**
     * Pending-work bits: 0x1 plan name, 0x2 offerItems, 0x4 offers, 0x8 busy, 0x10 view model
     * replaced, 0x20 full rebind; starting at -1 sets every bit, so the first pass binds
     * everything.
     */
    @JvmField
    var _dirtyFlags = -1L
    /**
     * Ids 1 and 2 come back to onClick as sourceId, so they must match its branches.
     */
    @JvmField
    val privacyCallback: View.OnClickListener = SubscriptionClickListener(this, 1)
    @JvmField
    val termsCallback: View.OnClickListener = SubscriptionClickListener(this, 2)
    /**
     * Any variable id is accepted as long as the value is a SubscriptionViewModel; anything else,
     * including null, returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variable !is SubscriptionViewModel) return false
        setViewModel(variable)
        return true
    }

    /**
     * Bit 0x10 falls in every read mask in executeBindings, so all four LiveData sources are
     * re-read and re-registered on the new view model.
     */
    override fun setViewModel(variable: SubscriptionViewModel?) {
        this.viewModel = variable
        synchronized(this) {
            _dirtyFlags = _dirtyFlags or 0x10L
        }
        notifyPropertyChanged(24)
        requestRebind()
    }

    /**
     * Replaces the flags with 0x20 rather than adding to them; that bit is in every mask, so the
     * next pass rebinds everything and also reattaches the click listeners, which only 0x20
     * triggers.
     */
    override fun invalidateAll() {
        synchronized(this) {
            _dirtyFlags = 32
        }
        requestRebind()
    }


    /**
     * Any set bit, including 0x10 or 0x20, counts as a pending binding.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (_dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * localFieldId is the slot number given to updateLiveDataRegistration, so slot 1 carries
     * viewModel.offerItems; returning true tells the base class to schedule a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelSelectedPlanName(`object` as MutableLiveData<String>, fieldId)
            }
            1 -> {
                return onChangeViewModelInventoryItems(`object` as LiveData<List<SubscriptionItem.Plan>>, fieldId)
            }
            2 -> {
                return onChangeViewModelOfferItems(`object` as LiveData<List<SubscriptionItem>>, fieldId)
            }
            3 -> {
                return onChangeViewModelBusy(`object` as MutableLiveData<Boolean>, fieldId)
            }
            else -> return false
        }
    }

    /**
     * Only fieldId 0, the signal that a LiveData value changed, marks bit 0x1; other ids return
     * false. The next three handlers follow the same pattern with bits 0x2, 0x4 and 0x8.
     */
    private fun onChangeViewModelSelectedPlanName(ViewModel: MutableLiveData<String>, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    _dirtyFlags = _dirtyFlags or 1
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelInventoryItems(ViewModel: LiveData<List<SubscriptionItem.Plan>>, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    _dirtyFlags = _dirtyFlags or 2
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelOfferItems(ViewModel: LiveData<List<SubscriptionItem>>, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    _dirtyFlags = _dirtyFlags or 4
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelBusy(ViewModel: MutableLiveData<Boolean>, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    _dirtyFlags = _dirtyFlags or 8
                }
                return true
            }
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        // Copying and clearing the flags in one locked step means a change that arrives while
        // views are being updated sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = _dirtyFlags
            _dirtyFlags = 0
        }
        var ViewModelSelectedPlanNameGetValue: String? = null
        var viewModelOfferItemsValue: List<SubscriptionItem.Plan>? = null
        var viewModelOffersValue: List<SubscriptionItem>? = null
        var ViewModelSelectedPlanNameGetValueIsEmpty: Boolean = false
        var viewModelBusyGetValueBoxedViewModelBusyGetValue: Boolean = false

        val viewModelVar = viewModel
        // 0x3f covers every bit, and each inner mask pairs one source bit with 0x10 and 0x20; a
        // plan-name change alone gives 0x1, which matches 0x31 but not 0x32, 0x34 or 0x38, so only
        // the name is re-read.
        if ((dirtyFlags and 0x3fL) != 0L) {
            if ((dirtyFlags and 0x31L) != 0L) {
                var viewModelSelectedPlanName: LiveData<String>? = null
                if (viewModelVar != null) {
                    // read viewModel.selectedPlanName
                    viewModelSelectedPlanName = viewModelVar.selectedPlanName
                }
                // With no view model this passes null and drops the observer for slot 0; otherwise
                // the new LiveData is observed and its changes return through onFieldChange.
                updateLiveDataRegistration(0, viewModelSelectedPlanName)
                if (viewModelSelectedPlanName != null) {
                    ViewModelSelectedPlanNameGetValue = viewModelSelectedPlanName.value
                }
                // true unless the name is an empty string
                ViewModelSelectedPlanNameGetValueIsEmpty = !(ViewModelSelectedPlanNameGetValue?.isEmpty() ?: false)
            }
            if ((dirtyFlags and 0x32L) != 0L) {
                var viewModelOfferItems: LiveData<List<SubscriptionItem.Plan>>? = null
                if (viewModelVar != null) {
                    // read viewModel.offerItems
                    viewModelOfferItems = viewModelVar.offerItems
                }
                updateLiveDataRegistration(1, viewModelOfferItems)
                if (viewModelOfferItems != null) {
                    viewModelOfferItemsValue = viewModelOfferItems.value
                }
            }
            if ((dirtyFlags and 0x34L) != 0L) {
                var viewModelOffers: LiveData<List<SubscriptionItem>>? = null
                if (viewModelVar != null) {
                    // read viewModel.offers
                    viewModelOffers = viewModelVar.offers
                }
                updateLiveDataRegistration(2, viewModelOffers)
                if (viewModelOffers != null) {
                    viewModelOffersValue = viewModelOffers.value
                }
            }
            if ((dirtyFlags and 0x38L) != 0L) {
                var viewModelBusy: LiveData<Boolean>? = null
                if (viewModelVar != null) {
                    // read viewModel.busy
                    viewModelBusy = viewModelVar.busy
                }
                updateLiveDataRegistration(3, viewModelBusy)
                // With no view model or a null busy value, safeUnbox yields false, so the flag
                // becomes true and the subtitle is shown; busy true hides it.
                viewModelBusyGetValueBoxedViewModelBusyGetValue =
                    ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(viewModelBusy?.value))
            }
        }

        // planList shows viewModel.offers and productList shows viewModel.offerItems, each updated
        // only when its own bit, 0x10 or 0x20 is set.
        if ((dirtyFlags and 0x34L) != 0L) {
            setSubscriptionItems(planList, viewModelOffersValue)
        }
        if ((dirtyFlags and 0x32L) != 0L) {
            setSubscriptionItems(productList, viewModelOfferItemsValue)
        }
        // Listeners are attached only on a full rebind, so replacing the view model keeps the
        // existing callbacks, which read viewModel at click time.
        if ((dirtyFlags and 0x20L) != 0L) {
            titleText.setOnClickListener(privacyCallback)
            restoreButton.setOnClickListener(termsCallback)
        }
        if ((dirtyFlags and 0x38L) != 0L) {
            AppUtil.setVisibleOrGone(subtitleText, viewModelBusyGetValueBoxedViewModelBusyGetValue)

        }
        // The restore button is hidden only when the plan name is an empty string, and its text is
        // set to that name, which may be null.
        if ((dirtyFlags and 0x31L) != 0L) {
            AppUtil.setVisibleOrGone(restoreButton, ViewModelSelectedPlanNameGetValueIsEmpty)
            TextViewBindingAdapter.setText(restoreButton, ViewModelSelectedPlanNameGetValue)
        }
    }

    /**
     * Each branch reads viewModel when the click happens and does nothing when it is null.
     */
    override fun onClick(sourceId: Int, callbackArg: View?) {
        when(sourceId){
            // titleText carries this callback; restore runs in viewModelScope, so it is cancelled
            // when the view model is cleared.
            1 -> {
                val vmBusy = viewModel
                if (vmBusy != null) {
                    vmBusy.viewModelScope.launch {
                        vmBusy.restore()
                    }
                }
            }
            // restoreButton carries this callback; purchase is launched only when the view model
            // has a selectedOffer, otherwise the click is ignored.
            2->{
                val vmBusy = viewModel
                if (vmBusy?.selectedOffer != null){
                    vmBusy.viewModelScope.launch{
                        vmBusy.purchase()
                    }
                }
            }
        }
    }

    /**
     * Runs after the property initializers above, so flags and callbacks exist before
     * invalidateAll; tags are cleared from the bound views and the binding is stored on the root
     * under R.id.dataBinding.
     */
    init{
        (bindings[0] as CoordinatorLayout).tag = null
        this.planList.tag = null
        this.productList.tag = null
        this.titleText.tag = null
        this.subtitleText.tag = null
        this.restoreButton.tag = null
        view.setTag(R.id.dataBinding , this)
        invalidateAll()

    }
    /**
     * Maps layout view ids to their slots 6 to 10 in the bindings array passed to the superclass
     * constructor.
     */
    companion object{
        @JvmField
        val sViewsWithIds = SparseIntArray()
        init {
            sViewsWithIds.put(R.id.container_reference_view, 6)

            sViewsWithIds.put(R.id.subscription_close, 7)

            sViewsWithIds.put(R.id.subscription_tnc_text, 8)

            sViewsWithIds.put(R.id.subscription_and_text, 9)

            sViewsWithIds.put(R.id.subscription_privacy_text, 10)
        }
    }
}
