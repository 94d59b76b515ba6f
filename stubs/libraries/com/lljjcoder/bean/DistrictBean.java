// Stand-in for citypicker (com.lljjcoder.bean.DistrictBean), which no served repository has: a
// district of the picker's data.
package com.lljjcoder.bean;

public class DistrictBean {
    private final String name;

    public DistrictBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
