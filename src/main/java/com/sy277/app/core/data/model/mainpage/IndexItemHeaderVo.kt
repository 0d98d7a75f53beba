package com.sy277.app.core.data.model.mainpage

/** A section title row of the home lists. */
class IndexItemHeaderVo(var title: String?)
