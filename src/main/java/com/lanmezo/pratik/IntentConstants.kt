/*
 * Defines custom intent action strings, all with one shared prefix, for toggling debug modes,
 * showing a shortcut, sharing or clearing logs and deleting URLs.
 */
package com.lanmezo.pratik

const val TOGGLE_DEBUG = "custom.actions.intent.TOGGLE_DEBUG"
const val TOGGLE_WEBVIEW_DEBUG = "custom.actions.intent.TOGGLE_WEBVIEW_DEBUG"
const val SHOW_SHORTCUT = "custom.actions.intent.SHOW_SHORTCUT"
const val SHARE_LOGS = "custom.actions.intent.SHARE_LOGS"
const val CLEAR_LOGS = "custom.actions.intent.CLEAR_LOGS"
const val DELETE_URL = "custom.actions.intent.DELETE_URL"
const val DELETE_PERMANENT_URL = "custom.actions.intent.DELETE_PERMANENT_URL"
