/*
 * Interface of configuration accessors plus Languages, the Gson-mapped language block. Its
 * no-argument constructor sets every field to a default through the flag-driven constructor, and
 * equality, hashing and toString all cover the same three fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public interface TcfConfiguration {
    List<Vendor> getVendors();

    List<String> getGdprCountryCodes();

    Map<String, String> getPurposeNames();

    List<Purpose> getPurposes();

    Languages getLanguages();

    List<SpecialFeature> getSpecialFeatures();

    class Languages {
        @SerializedName("available")
        private Set<String> available;
        @SerializedName("default")
        private String defaultLanguage;
        @SerializedName("defaultCountries")
        private Map<String, String> defaultCountries;

        public Languages() {
            // Flags 7 sets all three bits: an empty language set, "en" as default language and an
            // empty country map.
            this(null, null, null, 7);
        }

        // Each set flag bit selects the default for its field; a cleared bit takes the passed value
        public Languages(Set available, String defaultLanguage, Map defaultCountries, int flags) {
            // Starts as the passed map and is replaced only when bit 4 is set; flags 2, for
            // example, keeps the passed set and map but forces "en".
            Map countries = defaultCountries;
            Set availableLanguages;
            if ((flags & 1) != 0) {
                availableLanguages = EmptySet.INSTANCE;
            } else {
                availableLanguages = available;
            }
            String language;
            if ((flags & 2) != 0) {
                language = "en";
            } else {
                language = defaultLanguage;
            }
            if ((flags & 4) != 0) {
                countries = EmptyMap.INSTANCE;
            }

            // A passed value that is null still throws here.
            Intrinsics.checkNotNullParameter(availableLanguages, "available");
            Intrinsics.checkNotNullParameter(language, "defaultLanguage");
            Intrinsics.checkNotNullParameter(countries, "defaultCountries");
            // When a bit is clear the passed collection itself is stored, so later changes to it
            // show through the getters.
            this.available = availableLanguages;
            this.defaultLanguage = language;
            this.defaultCountries = countries;
        }

        public Set<String> getAvailable() {
            return this.available;
        }

        public Map<String, String> getDefaultCountries() {
            return this.defaultCountries;
        }

        public String getDefaultLanguage() {
            return this.defaultLanguage;
        }

        /**
         * Field-by-field comparison of the available set, default language and country map, using
         * null-tolerant areEqual.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (!(obj instanceof Languages)) {
                return false;
            } else {
                Languages languages = (Languages) obj;
                if (!Intrinsics.areEqual(this.available, languages.available)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.defaultLanguage, languages.defaultLanguage)) {
                    return false;
                }
                return Intrinsics.areEqual(this.defaultCountries, languages.defaultCountries);
            }
        }

        @Override
        public int hashCode() {
            // Chains the available set and the default language with factor 31 through
            // combineHash, then adds the country map's hash, so equal Languages hash equally.
            return this.defaultCountries.hashCode() + DataClassHelpers.combineHash(this.defaultLanguage, this.available.hashCode() * 31, 31);
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("Languages(available=");
            sb.append(this.available);
            sb.append(", defaultLanguage=");
            sb.append(this.defaultLanguage);
            sb.append(", defaultCountries=");
            sb.append(this.defaultCountries);
            sb.append(')');
            return sb.toString();
        }
    }
}
