package com.sy277.app.core.data.model

// The old home page's plaque rows are the recommend page's ones.
typealias CP = com.sy277.app1.model.main.recommend.CP
typealias CP1 = com.sy277.app1.model.main.recommend.CP1
typealias CP2 = com.sy277.app1.model.main.recommend.CP2
typealias CPG = com.sy277.app1.model.main.recommend.CPG
