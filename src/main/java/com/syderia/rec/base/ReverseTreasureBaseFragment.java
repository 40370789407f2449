/*
 * Abstract fragment base that adds nothing to EasyBaseFragment.
 */
package com.syderia.rec.base;

import com.easy.component.ibase.EasyBaseFragment;

public abstract class ReverseTreasureBaseFragment extends EasyBaseFragment {
}
