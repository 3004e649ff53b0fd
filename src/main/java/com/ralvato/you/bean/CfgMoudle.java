package com.ralvato.you.bean;

/**
 * The getcfg reply as KxdShuomingDialog reads it (its credibility rules,
 * getData().getCredibleInfo()). It is the same reply ConfigBean models, so it reuses that shape.
 */
public class CfgMoudle extends ConfigBean {
}
