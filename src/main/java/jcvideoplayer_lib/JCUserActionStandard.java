package jcvideoplayer_lib;

import fm.jiecao.jcvideoplayer_lib.JCUserAction;

/**
 * Adds action codes 101 and 102 to those inherited from JCUserAction.
 */
public interface JCUserActionStandard extends JCUserAction {

    /**
     * 点击了开始键
     */
    int ON_CLICK_START_THUMB = 101;
    /**
     * 点击封面的背景空白
     */
    int ON_CLICK_BLANK = 102;

}
