/*
 * Holds one consent purpose parsed by Gson from its serialized fields, plus transient consent and
 * display state that Gson skips. Identity rests on id alone: equals, hashCode and collectIds all
 * use it, so two purposes with the same id but different names count as one in sets and maps. The
 * state flags meet in isActive and isAllowed, where restricted overrides both enabled and allowed.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class Purpose extends DataProcessing {
    @SerializedName("id")
    private String id;
    @SerializedName("iabId")
    @Nullable
    private String iabId;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("descriptionLegal")
    private String descriptionLegal;
    /**
     * Transient, so Gson neither reads nor writes it.
     */
    public transient PurposeCategory category;
    public transient boolean consentGiven;

    public transient boolean restricted = false;
    public transient boolean allowed = false;
    public transient boolean enabled = false;
    public transient boolean essential = false;

    /**
     * The flags restricted, allowed, enabled and essential start false; only consentGiven is taken
     * from the arguments.
     */
    public Purpose(String id2, @Nullable String iabId2, String name2, String description2, String descriptionLegal2, boolean consentToggled, boolean consentGiven2) {
        this.id = id2;
        this.iabId = iabId2;
        this.name = name2;
        this.description = description2;
        this.descriptionLegal = descriptionLegal2;
        this.consentGiven = consentGiven2;
    }

    @Override
    public String getDescriptionLegal() {
        return this.descriptionLegal;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getLabel() {
        return getName();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Purpose)) {
            return false;
        }
        // Compares ids only, so the other purpose's id must not be null.
        return ((Purpose) obj).id.equals(this.id);
    }

    @Override
    public String getType() {
        return "purpose";
    }

    public String getDescription() {
        return this.description;
    }

    @Nullable
    public String getIabId() {
        return this.iabId;
    }

    @Override
    public int hashCode() {
        return this.id.hashCode();
    }

    /**
     * Example: enabled true with restricted true gives false, because a restriction wins over
     * enabled.
     */
    public boolean isActive() {
        return this.enabled && !this.restricted;
    }

    /**
     * Same rule as isActive but for allowed: allowed true and restricted false is the only case
     * that returns true.
     */
    public boolean isAllowed() {
        return this.allowed && !this.restricted;
    }

    public void setDescription(String description2) {
        this.description = description2;
    }

    public void setName(String name2) {
        this.name = name2;
    }

    /**
     * Duplicate ids collapse into one entry; an empty collection gives an empty set.
     */
    public static Set<String> collectIds(Collection<Purpose> purposes) {
        HashSet hashSet = new HashSet();
        for (Purpose purpose : purposes) {
            hashSet.add(purpose.id);
        }
        return hashSet;
    }
}
