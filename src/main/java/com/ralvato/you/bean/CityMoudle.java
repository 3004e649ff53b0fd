package com.ralvato.you.bean;

/**
 * getcitylist as ChoosePeopleActivity reads it (its hot cities, getData().getHot()); the same reply
 * CitylistMoudle models.
 */
public class CityMoudle extends CitylistMoudle {
}
