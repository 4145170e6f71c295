package unnamed;

import java.util.Random;

/** Where random numbers come from. */
public abstract class RandomSource {
    public abstract Random getRandom();
}
