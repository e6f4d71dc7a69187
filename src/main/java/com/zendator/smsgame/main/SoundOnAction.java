/*
 * Answer to the sound question that turns sound on, applies the setting and closes the dialog.
 */
package com.zendator.smsgame.main;

import unnamed.GameUtils;

final class SoundOnAction extends Action
{
    public final void execute()
    {
        GameUtils.soundOn = true;
        GameUtils.applySoundSettings();
        GameUtils.closeDialog();
    }
}
