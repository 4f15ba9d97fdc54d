package com.ralrotor.salesapps.Model;

import java.io.Serializable;

/**
 * Market detail of the create/edit screen. The screen only creates it; no value is read from it.
 */
public class TerritoryMarketDetailModel implements Serializable {

    /**
     * It has no fields, so a serialized copy carries only its type.
     */
    public TerritoryMarketDetailModel() {

    }
}
