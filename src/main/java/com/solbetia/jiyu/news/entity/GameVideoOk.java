/*
 * Declares an empty class that has no fields or methods.
 */
package com.solbetia.jiyu.news.entity;

public class GameVideoOk {
}
