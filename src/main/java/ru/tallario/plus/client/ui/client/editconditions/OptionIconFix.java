/*
 * Maps an option type code to the drawable shown as its icon.
 */
package ru.tallario.plus.client.ui.client.editconditions;

import org.taxi42.client.R;

public abstract class OptionIconFix {
    public static int iconRes(int typeCode) {
        // Codes 10, 11 and 13 share one drawable; any unlisted code, such as 4, 0 or a negative,
        // falls back to R.drawable.ic_bait_42dp. Example: iconRes(11) returns
        // R.drawable.ic_cnd_delivery.
        switch (typeCode) {
            case 101: return R.drawable.ic_note_42dp;
            case 10:
            case 11:
            case 13: return R.drawable.ic_cnd_delivery;
            case 102: return R.drawable.ic_cnd_time_42dp;
            case 2: return R.drawable.ic_cnd_oversized;
            case 3: return R.drawable.ic_cnd_pets_42dp;
            case 5: return R.drawable.ic_cnd_baby_chair_42dp;
            case 7: return R.drawable.ic_cnd_conditioner_42dp;
            case 8: return R.drawable.ic_cnd_foreign_42dp;
            case 103: return R.drawable.ic_cnd_ready_to_pay;
            default: return R.drawable.ic_bait_42dp;
        }
    }
}
