/*
 * Answer to the sound question that turns sound off, applies the setting and closes the dialog.
 */
package com.zendator.smsgame.main;

import unnamed.GameUtils;

final class SoundOffAction extends Action
{
    public final void execute()
    {
        GameUtils.soundOn = false;
        GameUtils.applySoundSettings();
        GameUtils.closeDialog();
    }
}
