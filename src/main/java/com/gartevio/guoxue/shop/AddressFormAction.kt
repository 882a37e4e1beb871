/*
 * Packs two different click handlers into one object; which constructor ran fixes kind, and kind
 * picks the branch in invoke. Several Any? fields hold different types per branch and are cast
 * back there. The form branch writes all four error states before checking any, so every invalid
 * field shows its message at once. It then launches SaveAddressSuspend with the saving flag
 * already raised. The search branch copies its keyword into the query state and forwards every
 * slot to performSearch.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.ui.discover.performSearch
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

// Shared click handler: kind 0 validates and saves the address form,
// kind 1 applies a keyword and runs the search with the same state slots.
class AddressFormAction : () -> Unit {
    
    /**
     * Set only by the constructors: 1 for the keyword constructor, 0 for the address-form one; any
     * value other than 0 takes the search branch.
     */
    val kind: Int
    /**
     * The four Any? slots change type with kind: repository, address, Context and NavActions for
     * 0; keyword, A0.R1_2 value, AtomicInteger and MutableState<Boolean> for 1.
     */
    val repoOrKeyword: Any?
    val nameOrQuery: MutableState<String>?
    val addressOrController: Any?
    val scope: CoroutineScope?
    val nameError: MutableState<String?>?
    val phone: MutableState<String>?
    val phoneError: MutableState<String?>?
    val region: MutableState<String>?
    val regionError: MutableState<String?>?
    val street: MutableState<String>?
    val contextOrCounter: Any?
    val streetError: MutableState<String?>?
    val saving: MutableState<Boolean>?
    val province: MutableState<String>?
    val city: MutableState<String>?
    val isDefault: MutableState<Boolean>?
    val navOrFlag: Any?

    constructor(
        keyword: String,
        nameOrQuery: MutableState<String>,
        controller: A0.R1_2,
        scope: CoroutineScope,
        nameError: MutableState<String?>,
        phone: MutableState<String>,
        phoneError: MutableState<String?>,
        region: MutableState<String>,
        regionError: MutableState<String?>,
        street: MutableState<String>,
        counter: AtomicInteger,
        streetError: MutableState<String?>,
        saving: MutableState<Boolean>,
        province: MutableState<String>,
        city: MutableState<String>,
        isDefault: MutableState<Boolean>,
        flag: MutableState<Boolean>
    ) {
        kind = 1
        this.repoOrKeyword = keyword
        this.nameOrQuery = nameOrQuery
        this.addressOrController = controller
        this.scope = scope
        this.nameError = nameError
        this.phone = phone
        this.phoneError = phoneError
        this.region = region
        this.regionError = regionError
        this.street = street
        this.contextOrCounter = counter
        this.streetError = streetError
        this.saving = saving
        this.province = province
        this.city = city
        this.isDefault = isDefault
        this.navOrFlag = flag
    }

    /**
     * Every field gets a value here except that address may be null, which is passed as is to
     * SaveAddressSuspend.
     */
    constructor(
        scope: CoroutineScope,
        nameOrQuery: MutableState<String>,
        nameError: MutableState<String?>,
        phone: MutableState<String>,
        phoneError: MutableState<String?>,
        region: MutableState<String>,
        regionError: MutableState<String?>,
        street: MutableState<String>,
        streetError: MutableState<String?>,
        saving: MutableState<Boolean>,
        repo: ShopRepository,
        address: MallAddress?,
        context: Context,
        nav: NavActions,
        province: MutableState<String>,
        city: MutableState<String>,
        isDefault: MutableState<Boolean>
    ) {
        kind = 0
        this.scope = scope
        this.nameOrQuery = nameOrQuery
        this.nameError = nameError
        this.phone = phone
        this.phoneError = phoneError
        this.region = region
        this.regionError = regionError
        this.street = street
        this.streetError = streetError
        this.saving = saving
        this.repoOrKeyword = repo
        this.addressOrController = address
        this.contextOrCounter = context
        this.navOrFlag = nav
        this.province = province
        this.city = city
        this.isDefault = isDefault
    }
    
    override operator fun invoke() {
        when(kind) {
            0 -> {
                val eName = if (nameOrQuery!!.value.isBlank()) "请填写收货人姓名" else null
                nameError!!.value = eName
                val ePhone = when {
                    phone!!.value.isBlank() -> "请填写手机号"
                    // The trimmed value must be 11 digits, starting with 1 and then a digit from 3
                    // to 9: "13812345678" passes, while "12812345678" and "1381234567" fail.
                    !phone!!.value.trim().matches(Regex("^1[3-9]\\d{9}$")) -> "手机号须是 1 开头的 11 位数字"
                    else -> null
                }
                phoneError!!.value = ePhone
                val eRegion = if (region!!.value.isBlank()) "请选择所在地区" else null
                regionError!!.value = eRegion
                val eStreet = if (street!!.value.isBlank()) "请填写街道门牌等详细地址" else null
                streetError!!.value = eStreet
                
                // Errors are read back from the states just written, so this check matches what
                // the form now shows.
                val hasError = listOf(nameError!!.value, phoneError!!.value, regionError!!.value, streetError!!.value).any { it != null }
                // The saving flag blocks double taps: a second click while a save is running
                // validates again but launches nothing.
                if (!hasError && !saving!!.value) {
                    // Raised before launch so the guard holds at once; SaveAddressSuspend receives
                    // this same saving state.
                    saving!!.value = true
                    
                    // These casts depend on kind 0, which only the form constructor sets with
                    // these types in place.
                    val ps = repoOrKeyword as ShopRepository
                    val address = addressOrController as MallAddress?
                    val ctx = contextOrCounter as Context
                    val nav = navOrFlag as NavActions
                    scope!!.launch(
                        block = SaveAddressSuspend(
                            ps,
                            address,
                            ctx,
                            nav,
                            nameOrQuery!!,
                            phone!!,
                            region!!,
                            province!!,
                            city!!,
                            street!!,
                            isDefault!!,
                            saving!!
                        )
                    )
                }
            }
            else -> {
                // The keyword is written into the query state before performSearch receives that
                // state.
                nameOrQuery!!.value = repoOrKeyword as String
                // Arguments go in a different order from the fields: the Boolean state and the
                // counter follow isDefault and come before scope.
                performSearch(
                    addressOrController as A0.R1_2,
                    nameOrQuery!!,
                    nameError!!,
                    phone!!,
                    phoneError!!,
                    region!!,
                    regionError!!,
                    street!!,
                    streetError!!,
                    saving!!,
                    province!!,
                    city!!,
                    isDefault!!,
                    navOrFlag as MutableState<Boolean>,
                    contextOrCounter as AtomicInteger,
                    scope!!
                )
            }
        }
    }
}
