package com.galdatro.reader.ads;

import java.io.Serializable;
import java.util.List;

/**
 * One ad space of the ads config: the platforms that can fill it.
 */
public class ASpaceList implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<AModelPLatform> adPlatforms;

    public List<AModelPLatform> geAdPlatforms() {
        return adPlatforms;
    }
}
