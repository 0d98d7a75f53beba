package com.sy277.app.core.data.model

/** The home page's table plaque: the same model as the recommend page's. */
typealias TPVO = com.sy277.app1.model.main.recommend.TablePlaqueVo
