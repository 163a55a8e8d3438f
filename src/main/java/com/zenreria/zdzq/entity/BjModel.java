/*
 * LitePal-persisted record holding an id, title, content and image string, serializable so it can
 * be passed whole.
 */
package com.zenreria.zdzq.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class BjModel extends LitePalSupport implements Serializable{

    public long id;
    public String title;
    public String content;
    public String img;

}
