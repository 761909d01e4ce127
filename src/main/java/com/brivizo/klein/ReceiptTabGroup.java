/*
 * Tab group activity whose first child screen is Receipt_Reward, started under the id "Receipts
 * Reward" when the group is created.
 */
package com.brivizo.klein;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class ReceiptTabGroup extends TabGroupActivity implements View.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startChildActivity("Receipts Reward", new Intent(this, Receipt_Reward.class));
    }

    /**
     * Clicks are received but do nothing.
     */
    @Override
    public void onClick(View v) {
    }
}
