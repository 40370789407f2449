/*
 * Event type that adds nothing to EasyEventBase; it has no members of its own.
 */
package com.syderia.rec.utils.play;

import com.easy.component.utils.EasyEventBase;

public class PlayEvent extends EasyEventBase {
}
