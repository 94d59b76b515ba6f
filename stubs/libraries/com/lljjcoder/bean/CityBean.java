// Stand-in for citypicker (com.lljjcoder.bean.CityBean), which no served repository has: a city of
// the picker's data, with its districts.
package com.lljjcoder.bean;

import java.util.ArrayList;
import java.util.List;

public class CityBean {
    private final String name;
    public final List<DistrictBean> districts = new ArrayList<>();

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
