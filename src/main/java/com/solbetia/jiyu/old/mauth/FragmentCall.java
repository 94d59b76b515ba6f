package com.solbetia.jiyu.old.mauth;

import java.util.Map;

/**
 * Called with the current position and collected string values to advance.
 */
public interface FragmentCall {
    /**
     * 跳下一个
     *
     * @param position
     * @param datas
     */
    void next(int position, Map<String, String> datas);


}
