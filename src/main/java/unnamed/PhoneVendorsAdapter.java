/*
 * Lists vendors in a RecyclerView under one header row, plus a bulk-action row at position 1 when
 * the model has a bulk action. getItemViewType maps positions to types 1, 2 and 3,
 * onCreateViewHolder builds a matching holder for each, and the bind methods fill them from the
 * shared model. The IAB tag images are rendered once through lazy values and handed to every
 * vendor holder. notifyVendorChanged sends the changed Vendor as a payload so the payload bind
 * only refreshes that row's switch and enabled state.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import java.util.List;
import java.util.Objects;

public final class PhoneVendorsAdapter extends RecyclerView.Adapter {
    public final VendorsViewModel model;
    public final VendorsListener listener;
    /**
     * Holds 2 with a bulk-action row and 1 without; as a lazy value it keeps what hasBulkAction
     * returned on first use.
     */
    public final Lazy headerCount;
    public final Lazy iabTagBitmap;
    public final Lazy iabTagMarginBitmap;

    public interface VendorsListener {
    }

    public PhoneVendorsAdapter(Context context, VendorsViewModel model, VendorsListener listener) {
        super();
        this.model = model;
        this.listener = listener;
        // Renders the tag layout off screen: inflated into a bare FrameLayout, measured, laid out
        // and drawn onto a Canvas backed by a bitmap of the measured size.
        this.iabTagBitmap = CollectionUtils.lazy(new Function0() {
            @Override
            public final Object invoke() {
                FrameLayout layout = new FrameLayout(context);
                LayoutInflater.from(context).inflate(R.layout.iab_tag_view, layout, true);
                layout.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layout.layout(layout.getLeft(), layout.getTop(), layout.getRight(), layout.getBottom());
                Bitmap value = Bitmap.createBitmap(layout.getMeasuredWidth(), layout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                layout.draw(new Canvas(value));
                return value;
            }
        });
        // A transparent bitmap one pixel high whose width is the tag spacing dimension. It stands
        // in for the space, to leave a gap before the tag image.
        this.iabTagMarginBitmap = CollectionUtils.lazy(new Function0() {
            @Override
            public final Object invoke() {
                return Bitmap.createBitmap(context.getResources().getDimensionPixelOffset(R.dimen.didomi_iab_tag_spacing), 1, Bitmap.Config.ARGB_8888);
            }
        });
        this.headerCount = CollectionUtils.lazy(new Function0() {
            @Override
            public final Object invoke() {
                return PhoneVendorsAdapter.this.model.hasBulkAction() ? 2 : 1;
            }
        });
        // Stable ids come from getItemId, so vendor rows are matched by the vendor's hashCode
        // across updates.
        this.setHasStableIds(true);
    }

    public final int getHeaderCount() {
        return ((Number) headerCount.getValue()).intValue();
    }

    /**
     * Chooses the bind by holder class, and the three classes match the three view types made in
     * onCreateViewHolder.
     */
    public void onBindViewHolder(BaseModelViewHolder holder, int position) {
        int i = 1;
        if (holder instanceof VendorsHeaderViewHolder) {
            VendorsHeaderViewHolder headerHolder = (VendorsHeaderViewHolder) holder;
            headerHolder.titleView.getValue().setText(headerHolder.model.languagesHelper.getText("select_partners"));
            TextView textView = headerHolder.vendorsTextView.getValue();
            textView.setText(headerHolder.model.getSpannedText());
            Spanned it = headerHolder.model.getSpannedText();
            if (it != null && !StringsKt.isBlank(it)) {
                i = 0;
            }
            // The text is hidden when the spanned text is null or blank.
            textView.setVisibility(i != 0 ? View.GONE : View.VISIBLE);
            headerHolder.userInfoButton.getValue().setOnClickListener(new HeaderInfoClickListener(headerHolder));
        } else if (holder instanceof AllVendorsViewHolder) {
            ((AllVendorsViewHolder) holder).bind();
        } else if (holder instanceof VendorViewHolder) {
            VendorViewHolder vendorHolder = (VendorViewHolder) holder;
            // Vendor rows start after the header rows: with a bulk action the header count is 2,
            // so position 2 reads vendor 0 and position 5 reads vendor 3.
            Vendor item = vendorHolder.model.vendors.get(position - this.getHeaderCount());
            TextView titleText = vendorHolder.titleView.getValue();
            VendorsViewModel model = vendorHolder.model;
            Context itx = vendorHolder.titleView.getValue().getContext();
            Bitmap iabTagBitmap = vendorHolder.iabTagBitmap;
            Bitmap iabTagMarginBitmap = vendorHolder.iabTagMarginBitmap;
            Objects.requireNonNull(model);
            String vendorName = item.getName();
            CharSequence text = vendorName;
            // Text becomes name + " " + tag string. For a name "Abc", the margin image covers index
            // 3 (the space) and the tag image covers index 4 to the end.
            if (item.isIabVendor() && model.showIabTags) {
                String content = new StringBuilder(vendorName).append(" ").append(itx.getResources().getString(R.string.didomi_iab_tag)).toString();
                SpannableString spannable = new SpannableString(content);
                spannable.setSpan(new ImageSpan(itx, iabTagMarginBitmap), vendorName.length(), vendorName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new ImageSpan(itx, iabTagBitmap), vendorName.length() + 1, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text = spannable;
            }
            titleText.setText(text);
            if (vendorHolder.model.isSelected(item)) {
                vendorHolder.bindSwitch(vendorHolder.getSwitchView(), item);
            } else {
                vendorHolder.recycle();
            }
            vendorHolder.itemView.setOnClickListener(new VendorClickListener(vendorHolder, item));
            vendorHolder.arrowView.getValue().setColorFilter(vendorHolder.model.arrowColor);
            // The switch and the row are enabled on every bind, whatever state the holder had
            // before.
            vendorHolder.getSwitchView().setEnabled(true);
            vendorHolder.itemView.setEnabled(true);
        }
    }

    /**
     * The bulk-action row sits at position 1 and is refreshed whenever a vendor changes. The
     * vendor row is notified with the vendor as payload, which takes the short bind path below;
     * for vendor index 0 and a bulk action, position 2 is notified.
     */
    public final void notifyVendorChanged(Vendor vendor) {
        if (model.hasBulkAction()) {
            this.notifyItemChanged(1);
        }
        int index = model.vendors.indexOf(vendor);
        this.notifyItemChanged(this.getHeaderCount() + index, vendor);
    }

    @Override
    public int getItemCount() {
        // Headers plus vendors: 10 vendors with a bulk action give 12 rows.
        return model.vendors.size() + this.getHeaderCount();
    }

    @Override
    public long getItemId(int position) {
        // Ids: header 1, bulk-action row 2, vendors their own hashCode.
        // Positions past the list give -1.
        if (position == 0) {
            return 1;
        } else if (position == 1 && model.hasBulkAction()) {
            return 2;
        }
        int index = position - this.getHeaderCount();
        if (index >= model.vendors.size()) {
            return -1L;
        } else {
            return model.vendors.get(index).hashCode();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with getItemId and onCreateViewHolder: position 1 is the bulk-action row only
        // when hasBulkAction is true, otherwise it is already a vendor row.
        if (position == 0) {
            return 1;
        } else if (position == 1 && model.hasBulkAction()) {
            return 2;
        } else {
            return 3;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Bridges RecyclerView's signature to the typed overload; every holder made by
        // onCreateViewHolder is a BaseModelViewHolder, so the cast holds for them.
        onBindViewHolder((BaseModelViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseModelViewHolder viewModelHolder;
        if (viewType == 1) {
            View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_vendors_header, parent, false);
            viewModelHolder = new VendorsHeaderViewHolder(layout, model, listener);
        } else if (viewType == 2) {
            View layout2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_vendors_bulk_action, parent, false);
            viewModelHolder = new AllVendorsViewHolder(layout2, model, listener);
        } else if (viewType == 3) {
            View layout3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_vendors_item, parent, false);
            // Reading the lazy values here renders the bitmaps on the first vendor row and gives
            // every later vendor holder the same objects.
            Bitmap tagBitmap = (Bitmap) this.iabTagBitmap.getValue();
            viewModelHolder = new VendorViewHolder(layout3, model, listener, tagBitmap, (Bitmap) this.iabTagMarginBitmap.getValue());
        } else {
            // sneakyThrow throws before it returns, so the outer throw is never reached; it only
            // lets this branch end without assigning a holder.
            throw sneakyThrow(new Throwable("viewType '" + viewType + "' is unknown"));
        }
        return viewModelHolder;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        BaseModelViewHolder baseModelViewHolder = (BaseModelViewHolder) holder;
        // Only holders that implement Recyclable are reset when the RecyclerView recycles them.
        if (baseModelViewHolder instanceof BaseModelViewHolder.Recyclable) {
            ((BaseModelViewHolder.Recyclable) baseModelViewHolder).recycle();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        boolean isPayloadVendor = true;
        // The short path needs a Vendor as the first payload; other or empty payloads fall back to
        // a full bind.
        if (payloads.isEmpty() || !(payloads.get(0) instanceof Vendor)) {
            isPayloadVendor = false;
        }
        if (isPayloadVendor && holder instanceof VendorViewHolder) {
            VendorViewHolder vendorHolder = (VendorViewHolder) holder;
            Vendor vendor = (Vendor) payloads.get(0);
            // Only the switch binding and enabled state are refreshed; title, tag images, click
            // listener and arrow tint stay from the last full bind.
            if (vendorHolder.model.isSelected(vendor)) {
                vendorHolder.bindSwitch(vendorHolder.getSwitchView(), vendor);
            }
            vendorHolder.getSwitchView().setEnabled(true);
            vendorHolder.itemView.setEnabled(true);
        } else {
            this.onBindViewHolder(holder, position);
        }
    }

    // Throws the given Throwable without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so a checked Throwable passes through without
        // being declared.
        throw (T) thrown;
    }
}
