/*
 * Wraps one MutableState and, on invoke, either writes a fixed value into it or, in branch 7,
 * reads it as a product detail and starts a share. The share branch draws on three sources: the
 * detail in the state, the brief and product id cached in ShopStateHolder, and a fixed fallback
 * title. Other branches set flags, numbers, text values or the NoBindState login state, and branch
 * 3 also turns on the open-member debug setting. The state's type must match the chosen branch,
 * since both the casts and the writes depend on it.
 */
package com.gartevio.guoxue;

import androidx.compose.runtime.MutableState;
import com.gartevio.guoxue.expiry.DebugSettings;
import com.gartevio.guoxue.net.ApiUrls;
import com.gartevio.guoxue.share.ShareData;
import com.gartevio.guoxue.share.ShareUrls;
import com.gartevio.guoxue.shop.ShopProductCard;
import com.gartevio.guoxue.shop.ShopProductDetail;
import com.gartevio.guoxue.shop.ShopStateHolder;
import com.gartevio.guoxue.ui.discover.DiscoverCardsKt;
import com.gartevio.guoxue.ui.live.LiveInteractUi;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class ShareActionTask implements Function0 {
    public final int caseIndex;
    public final MutableState state;

    public ShareActionTask(int caseIndex, MutableState state) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public Object invoke() {
        MutableState mutableState = this.state;
        switch (this.caseIndex) {
            case 0:
                mutableState.setValue(LoginState.NoBindState.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                mutableState.setValue(false);
                return Unit.INSTANCE;
            case 2:
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 3:
                mutableState.setValue(null);
                // Clears the state and also sets the open-member debug setting, which is not tied
                // to this state.
                DebugSettings.INSTANCE.setOpenMember(true);
                return Unit.INSTANCE;
            case 4:
                mutableState.setValue(false);
                return Unit.INSTANCE;
            case 5:
                mutableState.setValue(true);
                return Unit.INSTANCE;
            case 6:
                mutableState.setValue(false);
                return Unit.INSTANCE;
            case 7:
                // The cached brief only counts when it belongs to the current product
                ShopProductCard productBrief = ShopStateHolder.getProductBrief();
                // With a brief id of 12 and a current id of 15, the brief is discarded, so neither
                // its title nor its thumbnail is used below.
                if (productBrief == null || productBrief.getId() != ShopStateHolder.getProductId()) {
                    productBrief = null;
                }
                // A null detail gives a null title, and the search moves on to the brief.
                ShopProductDetail productDetail = (ShopProductDetail) mutableState.getValue();
                String title = productDetail != null ? productDetail.getTitle() : null;
                // The title falls back in order: detail title, then brief title, then the fixed
                // text. Blank counts as missing, so a detail title of spaces with a brief titled
                // "Tea" shares "Tea".
                if (title == null || StringsKt.isBlank(title)) {
                    title = productBrief != null ? productBrief.getTitle() : null;
                    if (title == null || StringsKt.isBlank(title)) {
                        title = "好物推荐";
                    }
                }
                // The state is read again here; a null detail leaves the image search empty.
                ShopProductDetail productDetail2 = (ShopProductDetail) mutableState.getValue();
                String imageUrl = null;
                Iterable<String> images = productDetail2 != null ? productDetail2.getImages() : null;
                // Images ["", " ", "b.jpg"] give "b.jpg"; a list of only blank entries leaves
                // imageUrl null.
                if (images != null) {
                    // first non-blank image of the detail
                    for (String image : images) {
                        if (!StringsKt.isBlank(image)) {
                            imageUrl = image;
                            break;
                        }
                    }
                }
                // The brief's thumbnail is taken only when the detail gives no image, and it is
                // used as is; with no brief either, an empty string is used.
                if (imageUrl == null) {
                    String thumbnail = productBrief != null ? productBrief.getThumbnail() : null;
                    imageUrl = thumbnail == null ? "" : thumbnail;
                }
                int productId = ShopStateHolder.getProductId();
                // The share target always carries the current product id, even when the title and
                // image came from the fallbacks.
                ShareData.ProductTarget target = new ShareData.ProductTarget(productId);
                String mediaUrl = ApiUrls.resolveMediaUrl(imageUrl);
                // A null from resolveMediaUrl is sent as an empty string, so share always receives
                // non-null text.
                ShareUrls.INSTANCE.share(title, (ShareData) target, mediaUrl != null ? mediaUrl : "");
                return Unit.INSTANCE;
            case 8:
                mutableState.setValue(false);
                return Unit.INSTANCE;
            case 9:
                mutableState.setValue(false);
                return Unit.INSTANCE;
            case 10:
                mutableState.setValue(false);
                return Unit.INSTANCE;
            case 11:
                mutableState.setValue(false);
                return Unit.INSTANCE;
            case 12:
                // The numeric values 1 and 2 are stored as Integers, so the state here must accept
                // an Integer.
                mutableState.setValue(1);
                return Unit.INSTANCE;
            case 13:
                mutableState.setValue(2);
                return Unit.INSTANCE;
            case 14:
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 15:
                mutableState.setValue(false);
                return Unit.INSTANCE;
            case 16:
                mutableState.setValue(true);
                return Unit.INSTANCE;
            case 17:
                mutableState.setValue(false);
                return Unit.INSTANCE;
            case 18:
                mutableState.setValue(false);
                return Unit.INSTANCE;
            case 19:
                mutableState.setValue(false);
                return Unit.INSTANCE;
            case 20:
                mutableState.setValue(false);
                return Unit.INSTANCE;
            case 21:
                int defaultIndex = DiscoverCardsKt.DEFAULT_INDEX;
                mutableState.setValue(false);
                return Unit.INSTANCE;
            case 22:
                mutableState.setValue(true);
                return Unit.INSTANCE;
            case 23:
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 24:
                int notesKey = DiscoverCardsKt.DEFAULT_INDEX;
                mutableState.setValue(true);
                return Unit.INSTANCE;
            case 25:
                mutableState.setValue("gui");
                return Unit.INSTANCE;
            case 26:
                mutableState.setValue("way");
                return Unit.INSTANCE;
            case 27:
                int zero = DiscoverCardsKt.DEFAULT_INDEX;
                mutableState.setValue(false);
                return Unit.INSTANCE;
            case 28:
                LiveInteractUi.setFlag(mutableState, false);
                return Unit.INSTANCE;
            default:
                // The default covers every index above 28 and below 0.
                mutableState.setValue("qiju");
                return Unit.INSTANCE;
        }
    }
}
