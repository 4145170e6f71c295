/*
 * Defines the row models for a consent list: an abstract base plus one final nested class per row
 * kind, each holding the data its row shows. The base constructor gives every item a random UUID
 * id. Payload rows keep that id, spacer and divider rows hide it behind their own random id field,
 * and vendor, purpose and additional-processing rows return their payload's id instead. Each
 * nested class defines value equality and hashing over its payload, so two rows with equal
 * payloads compare equal even when their getId values differ. Subclasses reach the base by passing
 * null to the marker constructor.
 */
package unnamed;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ListItem {

    /**
     * Random per instance; the spacer and divider subclasses declare their own field with the same
     * name, which hides this one, and their getId overrides read theirs.
     */
    public String id;

    /**
     * Takes a fresh value from UUID.randomUUID, so ids differ between instances unless two random
     * UUIDs collide; the not-null check only guards the toString result.
     */
    public ListItem() {
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
        this.id = uuid;
    }

    /**
     * Target of every subclass's super(null); the marker argument is not read and the call chains
     * to the UUID constructor, so each subclass still gets a base id.
     */
    public ListItem(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    /**
     * Overridden by rows whose identity comes from elsewhere; payload rows such as TextItem
     * inherit this random id.
     */
    public String getId() {
        return this.id;
    }

    /**
     * Spacer row with no payload; its identity is only its own random id, so two fillers built
     * separately compare unequal unless their UUIDs collide.
     */
    public static final class TopSpaceFillerItem extends ListItem {
        /**
         * Hides ListItem.id; equals, hashCode, toString and getId all read this field, not the
         * base one.
         */
        public String id;

        public TopSpaceFillerItem() {
            // Passes mask 1 so bit 0 is set and a random id is generated; the null id argument is
            // discarded.
            this(null, 1);
        }

        @Override
        public boolean equals(Object other) {
            return this == other || ((other instanceof TopSpaceFillerItem) && Intrinsics.areEqual(this.id, ((TopSpaceFillerItem) other).id));
        }

        @Override
        public int hashCode() {
            return this.id.hashCode();
        }

        @Override
        public String toString() {
            return new StringBuilder("TopSpaceFillerItem(id=").append(this.id).append(')').toString();
        }

        /**
         * id is not read. Bit 0 of mask chooses a new random UUID for the id; the no-argument
         * constructor passes 1.
         */
        public TopSpaceFillerItem(String id, int mask) {
            super(null);
            String newId;
            // Mask 1 or 3 sets bit 0 and generates an id; mask 0 or 2 leaves newId null, which the
            // check below rejects by throwing, so only odd masks construct.
            if ((mask & 1) != 0) {
                newId = UUID.randomUUID().toString();
            } else {
                newId = null;
            }
            Intrinsics.checkNotNullParameter(newId, "id");
            this.id = newId;
        }

        @Override
        public String getId() {
            return this.id;
        }
    }

    /**
     * Same construction and equality as TopSpaceFillerItem; the instanceof test alone keeps a top
     * and a bottom filler unequal even if their ids matched.
     */
    public static final class BottomSpaceFillerItem extends ListItem {
        public String id;

        public BottomSpaceFillerItem() {
            this(null, 1);
        }

        @Override
        public boolean equals(Object other) {
            return this == other || ((other instanceof BottomSpaceFillerItem) && Intrinsics.areEqual(this.id, ((BottomSpaceFillerItem) other).id));
        }

        @Override
        public int hashCode() {
            return this.id.hashCode();
        }

        @Override
        public String toString() {
            return new StringBuilder("BottomSpaceFillerItem(id=").append(this.id).append(')').toString();
        }

        /**
         * The id argument is ignored; an even mask leaves newId null and the not-null check
         * throws, so the no-argument constructor's mask 1 is the working path.
         */
        public BottomSpaceFillerItem(String id, int mask) {
            super(null);
            String newId;
            if ((mask & 1) != 0) {
                newId = UUID.randomUUID().toString();
            } else {
                newId = null;
            }
            Intrinsics.checkNotNullParameter(newId, "id");
            this.id = newId;
        }

        @Override
        public String getId() {
            return this.id;
        }
    }

    /**
     * Row wrapping one storage disclosure; it keeps the base random id for getId while equality
     * and hashing follow the disclosure alone.
     */
    public static final class DisclosureArrowItem extends ListItem {
        public final DeviceStorageDisclosure disclosure;

        public DisclosureArrowItem(DeviceStorageDisclosure disclosure) {
            super(null);
            Intrinsics.checkNotNullParameter(disclosure, "disclosure");
            this.disclosure = disclosure;
        }

        @Override
        public boolean equals(Object other) {
            return this == other || ((other instanceof DisclosureArrowItem) && Intrinsics.areEqual(this.disclosure, ((DisclosureArrowItem) other).disclosure));
        }

        @Override
        public int hashCode() {
            return this.disclosure.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("DisclosureArrowItem(disclosure=");
            sb.append(this.disclosure);
            sb.append(')');
            return sb.toString();
        }
    }

    /**
     * Row for an additional data processing entry, identified by that entry's id rather than by a
     * random one.
     */
    public static final class AdditionalArrowItem extends ListItem {
        public final DataProcessing dataProcessing;
        /**
         * Read from dataProcessing.getId() once in the constructor; getId returns this stored
         * value.
         */
        public String dataProcessingName;
        public final String title;

        @Override
        public String getId() {
            return this.dataProcessingName;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AdditionalArrowItem)) {
                return false;
            }
            AdditionalArrowItem additionalArrowItem = (AdditionalArrowItem) other;
            // Equality uses title and dataProcessing but not dataProcessingName, which the
            // constructor takes from dataProcessing anyway.
            return Intrinsics.areEqual(this.title, additionalArrowItem.title) && Intrinsics.areEqual(this.dataProcessing, additionalArrowItem.dataProcessing);
        }

        @Override
        public int hashCode() {
            // Same 31-multiplier scheme as TitleDescriptionItem; consistent with equals because
            // both use only title and dataProcessing.
            return this.dataProcessing.hashCode() + (this.title.hashCode() * 31);
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("AdditionalArrowItem(title=");
            sb.append(this.title);
            sb.append(", dataProcessing=");
            sb.append(this.dataProcessing);
            sb.append(')');
            return sb.toString();
        }

        public AdditionalArrowItem(String title, DataProcessing dataProcessing) {
            super(null);
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(dataProcessing, "dataProcessing");
            this.title = title;
            this.dataProcessing = dataProcessing;
            this.dataProcessingName = dataProcessing.getId();
        }
    }

    /**
     * Text row compared by its text; two rows with the same text are equal though each has its own
     * random getId.
     */
    public static final class TextItemSmall extends ListItem {
        public final String text;

        @Override
        public boolean equals(Object other) {
            return this == other || ((other instanceof TextItemSmall) && Intrinsics.areEqual(this.text, ((TextItemSmall) other).text));
        }

        @Override
        public int hashCode() {
            return this.text.hashCode();
        }

        @Override
        public String toString() {
            return new StringBuilder("TextItemSmall(text=").append(this.text).append(')').toString();
        }

        public TextItemSmall(String text) {
            super(null);
            Intrinsics.checkNotNullParameter(text, "text");
            this.text = text;
        }
    }

    /**
     * Divider rows follow the filler pattern: their own id field, a random UUID from the
     * no-argument path, and equality by that id.
     */
    public static final class DividerItemMedium extends ListItem {
        public String id;

        public DividerItemMedium() {
            this(null, 1);
        }

        @Override
        public boolean equals(Object other) {
            return this == other || ((other instanceof DividerItemMedium) && Intrinsics.areEqual(this.id, ((DividerItemMedium) other).id));
        }

        @Override
        public int hashCode() {
            return this.id.hashCode();
        }

        @Override
        public String toString() {
            return new StringBuilder("DividerItemMedium(id=").append(this.id).append(')').toString();
        }

        /**
         * The id argument is ignored; an even mask leaves newId null and the not-null check
         * throws, so only odd masks produce a divider.
         */
        public DividerItemMedium(String id, int mask) {
            super(null);
            String newId;
            if ((mask & 1) != 0) {
                newId = UUID.randomUUID().toString();
            } else {
                newId = null;
            }
            Intrinsics.checkNotNullParameter(newId, "id");
            this.id = newId;
        }

        @Override
        public String getId() {
            return this.id;
        }
    }

    /**
     * Identical to DividerItemMedium apart from its class, which alone keeps the two kinds
     * unequal.
     */
    public static final class DividerItemSmall extends ListItem {
        public String id;

        public DividerItemSmall() {
            this(null, 1);
        }

        @Override
        public boolean equals(Object other) {
            return this == other || ((other instanceof DividerItemSmall) && Intrinsics.areEqual(this.id, ((DividerItemSmall) other).id));
        }

        @Override
        public int hashCode() {
            return this.id.hashCode();
        }

        @Override
        public String toString() {
            return new StringBuilder("DividerItemSmall(id=").append(this.id).append(')').toString();
        }

        public DividerItemSmall(String id, int mask) {
            super(null);
            String newId;
            if ((mask & 1) != 0) {
                newId = UUID.randomUUID().toString();
            } else {
                newId = null;
            }
            Intrinsics.checkNotNullParameter(newId, "id");
            this.id = newId;
        }

        @Override
        public String getId() {
            return this.id;
        }
    }

    /**
     * Switch row around a checkbox model; the field type is written fully qualified because the
     * nested ListItem.CheckboxItem hides the top-level unnamed.CheckboxItem inside this class.
     */
    public static final class SwitchItem extends ListItem {
        public final unnamed.CheckboxItem checkboxItem;

        @Override
        public boolean equals(Object other) {
            return this == other || ((other instanceof SwitchItem) && Intrinsics.areEqual(this.checkboxItem, ((SwitchItem) other).checkboxItem));
        }

        @Override
        public int hashCode() {
            return this.checkboxItem.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("SwitchItem(checkboxItem=");
            sb.append(this.checkboxItem);
            sb.append(')');
            return sb.toString();
        }

        public SwitchItem(unnamed.CheckboxItem checkboxItem) {
            super(null);
            Intrinsics.checkNotNullParameter(checkboxItem, "checkboxItem");
            this.checkboxItem = checkboxItem;
        }
    }

    /**
     * Wraps the same model type as SwitchItem, yet a SwitchItem and a CheckboxItem sharing one
     * model stay unequal, since each equals checks its own class.
     */
    public static final class CheckboxItem extends ListItem {
        public final unnamed.CheckboxItem checkboxItem;

        public CheckboxItem(unnamed.CheckboxItem checkboxItem) {
            super(null);
            Intrinsics.checkNotNullParameter(checkboxItem, "checkboxItem");
            this.checkboxItem = checkboxItem;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof CheckboxItem ? Intrinsics.areEqual(this.checkboxItem, ((CheckboxItem) other).checkboxItem) : false;
        }

        @Override
        public int hashCode() {
            return this.checkboxItem.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("CheckboxItem(checkboxItem=");
            sb.append(this.checkboxItem);
            sb.append(')');
            return sb.toString();
        }
    }

    /**
     * Row pairing a title with a description; both fields feed equals and hashCode.
     */
    public static final class TitleDescriptionItem extends ListItem {
        public final String description;
        public final String title;

        public TitleDescriptionItem(String title, String description) {
            super(null);
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(description, "description");
            this.title = title;
            this.description = description;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TitleDescriptionItem)) {
                return false;
            }
            TitleDescriptionItem titleDescriptionItem = (TitleDescriptionItem) other;
            return Intrinsics.areEqual(this.title, titleDescriptionItem.title) && Intrinsics.areEqual(this.description, titleDescriptionItem.description);
        }

        @Override
        public int hashCode() {
            // Example: title "a" hashes to 97 and description "b" to 98, giving 97 * 31 + 98 =
            // 3105; equal items produce the same value because both fields also decide equals.
            return this.description.hashCode() + (this.title.hashCode() * 31);
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("TitleDescriptionItem(title=");
            sb.append(this.title);
            sb.append(", description=");
            return sb.append(this.description).append(')').toString();
        }
    }

    public static final class TitleArrowItem extends ListItem {
        /**
         * Part of equals and hashCode, so two rows with the same title are equal only when their
         * callback objects are equal by the callbacks' own equals.
         */
        public final Function0<Unit> callback;
        public final String title;

        public TitleArrowItem(String title, Function0<Unit> callback) {
            super(null);
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(callback, "callback");
            this.title = title;
            this.callback = callback;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TitleArrowItem)) {
                return false;
            }
            TitleArrowItem titleArrowItem = (TitleArrowItem) other;
            return Intrinsics.areEqual(this.title, titleArrowItem.title) && Intrinsics.areEqual(this.callback, titleArrowItem.callback);
        }

        @Override
        public int hashCode() {
            return this.callback.hashCode() + (this.title.hashCode() * 31);
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("TitleArrowItem(title=");
            sb.append(this.title);
            sb.append(", callback=");
            sb.append(this.callback);
            sb.append(')');
            return sb.toString();
        }
    }

    /**
     * Plain text row; differs from TextItemSmall only by class, which keeps equal texts of the two
     * kinds unequal.
     */
    public static final class TextItem extends ListItem {
        public final String text;

        @Override
        public boolean equals(Object other) {
            return this == other || ((other instanceof TextItem) && Intrinsics.areEqual(this.text, ((TextItem) other).text));
        }

        @Override
        public int hashCode() {
            return this.text.hashCode();
        }

        @Override
        public String toString() {
            return new StringBuilder("TextItem(text=").append(this.text).append(')').toString();
        }

        public TextItem(String text) {
            super(null);
            Intrinsics.checkNotNullParameter(text, "text");
            this.text = text;
        }
    }

    /**
     * Title row compared and hashed by its title string alone.
     */
    public static final class TitleItem extends ListItem {
        public final String title;

        @Override
        public boolean equals(Object other) {
            return this == other || ((other instanceof TitleItem) && Intrinsics.areEqual(this.title, ((TitleItem) other).title));
        }

        @Override
        public int hashCode() {
            return this.title.hashCode();
        }

        @Override
        public String toString() {
            return new StringBuilder("TitleItem(title=").append(this.title).append(')').toString();
        }

        public TitleItem(String title) {
            super(null);
            Intrinsics.checkNotNullParameter(title, "title");
            this.title = title;
        }
    }

    /**
     * Section row compared and hashed by its section title alone.
     */
    public static final class SectionItem extends ListItem {
        public final String sectionTitle;

        @Override
        public boolean equals(Object other) {
            return this == other || ((other instanceof SectionItem) && Intrinsics.areEqual(this.sectionTitle, ((SectionItem) other).sectionTitle));
        }

        @Override
        public int hashCode() {
            return this.sectionTitle.hashCode();
        }

        @Override
        public String toString() {
            return new StringBuilder("SectionItem(sectionTitle=").append(this.sectionTitle).append(')').toString();
        }

        public SectionItem(String sectionTitle) {
            super(null);
            Intrinsics.checkNotNullParameter(sectionTitle, "sectionTitle");
            this.sectionTitle = sectionTitle;
        }
    }

    /**
     * Row wrapping the top-level unnamed.BulkItem model, written qualified because this nested
     * class shares its simple name.
     */
    public static final class BulkItem extends ListItem {
        public final unnamed.BulkItem bulkItem;

        public BulkItem(unnamed.BulkItem bulkItem) {
            super(null);
            Intrinsics.checkNotNullParameter(bulkItem, "bulkItem");
            this.bulkItem = bulkItem;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof BulkItem ? Intrinsics.areEqual(this.bulkItem, ((BulkItem) other).bulkItem) : false;
        }

        @Override
        public int hashCode() {
            return this.bulkItem.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("BulkItem(bulkItem=");
            sb.append(this.bulkItem);
            sb.append(')');
            return sb.toString();
        }
    }

    /**
     * Vendor row whose getId is the vendor's own id, read once in the constructor, while equality
     * and hashing use the whole vendor object.
     */
    public static final class VendorItem extends ListItem {
        public final Vendor vendor;
        public String vendorName;

        @Override
        public String getId() {
            return this.vendorName;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof VendorItem ? Intrinsics.areEqual(this.vendor, ((VendorItem) other).vendor) : false;
        }

        @Override
        public int hashCode() {
            return this.vendor.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("VendorItem(vendor=");
            sb.append(this.vendor);
            sb.append(')');
            return sb.toString();
        }

        public VendorItem(Vendor vendor) {
            super(null);
            Intrinsics.checkNotNullParameter(vendor, "vendor");
            this.vendor = vendor;
            this.vendorName = vendor.getId();
        }
    }

    /**
     * Purpose row; PurposesDialogFragment filters the adapter list for this class to find which
     * rows to redraw after a bulk change.
     */
    public static final class PurposeItem extends ListItem {
        public final Purpose purpose;
        /**
         * Read from purpose.getId() in the constructor and returned by getId in place of the
         * random base id.
         */
        public String purposeName;

        @Override
        public String getId() {
            return this.purposeName;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof PurposeItem ? Intrinsics.areEqual(this.purpose, ((PurposeItem) other).purpose) : false;
        }

        @Override
        public int hashCode() {
            return this.purpose.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("PurposeItem(purpose=");
            sb.append(this.purpose);
            sb.append(')');
            return sb.toString();
        }

        public PurposeItem(Purpose purpose) {
            super(null);
            Intrinsics.checkNotNullParameter(purpose, "purpose");
            this.purpose = purpose;
            this.purposeName = purpose.getId();
        }
    }
}
