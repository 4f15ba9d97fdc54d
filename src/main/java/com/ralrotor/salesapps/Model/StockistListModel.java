package com.ralrotor.salesapps.Model;

import java.io.Serializable;

/**
 * Stockist row of the offline picker, the two columns of tblStockistList. isSelected is kept only
 * on the client.
 */
public class StockistListModel implements Serializable {

    public String StockistId;
    public String StockistName;
    public boolean isSelected = false;

    /**
     * The fields stay null until set directly; no constructor takes values.
     */
    public StockistListModel() {

    }

    public String getStockistId() {
        return StockistId;
    }

    public String getStockistName() {
        return StockistName;
    }
}
