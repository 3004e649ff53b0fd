package com.ralvato.you.bean;

/**
 * The same api/task/getconfig reply as HongBaoConfigMoudle, as read by the daily-task sheet.
 */
public class TaskConfigMoudle extends HongBaoConfigMoudle {
}
