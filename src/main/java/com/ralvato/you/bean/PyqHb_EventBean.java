/*
 * Carries two ints, po and nine_index, which the only constructor sets together and the setters
 * can change; there is no no-argument constructor.
 */
package com.ralvato.you.bean;

/**
 * 动态红包交互 Model
 */
public class PyqHb_EventBean {

    private int po;
    private int nine_index;

  public int getPo() {
    return po;
  }

  public void setPo(int po) {
    this.po = po;
  }

  public int getNine_index() {
    return nine_index;
  }

  public void setNine_index(int nine_index) {
    this.nine_index = nine_index;
  }

  public PyqHb_EventBean(int po, int nine_index) {
    this.po = po;
    this.nine_index = nine_index;
  }
}
