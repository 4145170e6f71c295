package unnamed;

/**
 * A special purpose of the IAB vendor list: read like a feature.
 */
public class SpecialPurpose extends Feature {
    @Override
    public String getType() {
        return "special_purpose";
    }
}
