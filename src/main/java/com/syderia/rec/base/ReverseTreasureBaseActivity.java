/*
 * Abstract activity base that adds nothing to EasyBaseActivity.
 */
package com.syderia.rec.base;

import com.easy.component.ibase.EasyBaseActivity;

public abstract class ReverseTreasureBaseActivity extends EasyBaseActivity {
}
