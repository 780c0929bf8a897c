package com.tools.tallybook.evnetBus;

/**
 * Codes carried by MessageEvent. Receivers compare them with ==, so each value must be distinct.
 */
public class EventBusCode {
    public static final int Add_Tally_Call = 1;
    public static final int Delete_Tally_Call = 2;
    public static final int Update_Tally_Call = 3;
    public static final int Change_Budget_Num = 4;
}
