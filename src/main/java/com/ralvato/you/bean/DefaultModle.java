package com.ralvato.you.bean;

/**
 * Generic reply read with GsonUtils when only Status and Msg matter. It has the same
 * Status / Msg / Data shape as PublicBean, so it reuses that envelope.
 */
public class DefaultModle extends PublicBean {
}
