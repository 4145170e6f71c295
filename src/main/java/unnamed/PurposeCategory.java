/*
 * Gson-mapped node of a purpose and category tree: ids, an icon, a type string, language-keyed
 * name and description maps, and nested children of the same type. type() turns the raw type
 * string into a Type2 constant, and toString reports that raw string as typeAsString.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class PurposeCategory {
    @SerializedName("id")
    private final String id;
    @SerializedName("purposeId")
    private final String purposeId;
    @SerializedName("icon")
    private final String icon;
    @SerializedName("type")
    private final String type;
    @SerializedName("name")
    private final Map<String, String> name;
    @SerializedName("description")
    private final Map<String, String> description;
    @SerializedName("children")
    private final List<PurposeCategory> children;

    /**
     * Defaults used when Gson builds the object through this no-argument constructor and the JSON
     * omits a key: empty strings, an empty map, and an empty mutable children list.
     */
    public PurposeCategory() {
        EmptyMap emptyMap = EmptyMap.INSTANCE;
        ArrayList<PurposeCategory> list = new ArrayList<>();
        this.id = "";
        this.purposeId = "";
        this.icon = "";
        this.type = "";
        this.name = emptyMap;
        // Description starts as the same map object as name.
        this.description = this.name;
        this.children = list;
    }

    public final List<PurposeCategory> getChildren() {
        return this.children;
    }

    public final Map<String, String> getDescription() {
        return this.description;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getId() {
        return this.id;
    }

    public final Map<String, String> getName() {
        return this.name;
    }

    public final String getPurposeId() {
        return this.purposeId;
    }

    public final String getType() {
        return this.type;
    }

    /**
     * Linear scan over the constants comparing value with the raw string: "category" gives
     * Category, while an empty or unrecognised string gives Unknown, whose value is "".
     */
    public final Type2 type() {
        for (Type2 value : Type2.values()) {
            if (Intrinsics.areEqual(value.value, this.type)) {
                return value;
            }
        }
        return Type2.Unknown;
    }

    @Override
    public int hashCode() {
        int m = DataClassHelpers.combineHash(this.type, DataClassHelpers.combineHash(this.icon, DataClassHelpers.combineHash(this.purposeId, this.id.hashCode() * 31, 31), 31), 31);
        return this.children.hashCode() + ((this.description.hashCode() + ((this.name.hashCode() + m) * 31)) * 31);
    }

    /**
     * Identity only, so two categories with equal fields are unequal; the content-based hashCode
     * still agrees, since equal objects are the same object.
     */
    @Override
    public boolean equals(Object obj) {
        return this == obj;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("PurposeCategory(id=");
        sb.append(this.id);
        sb.append(", purposeId=");
        sb.append(this.purposeId);
        sb.append(", icon=");
        sb.append(this.icon);
        sb.append(", typeAsString=");
        sb.append(this.type);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", children=");
        sb.append(this.children);
        sb.append(')');
        return sb.toString();
    }

    public enum Type2 {
        Unknown(null, 1),
        Purpose("purpose"),
        Category("category");

        public static final Companion Companion = new Companion(null);
        public final String value;

        Type2(String value) {
            this.value = value;
        }

        /**
         * Bit 1 of flags selects an empty string as the value, otherwise null; Unknown passes 1
         * and so gets "".
         */
        Type2(String value, int flags) {
            String defaultValue = (flags & 1) != 0 ? "" : null;
            this.value = defaultValue;
        }

        public static final class Companion {
            public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            }
        }
    }
}
