/*
 * Contract for a component that refreshes the IP router's addresses.
 */
package com.garlevel.base.iprouter.service;

public interface IIPRouterManager {
    void syncRouterIp();
}
