package com.sy277.v26.holder

/** A spacer row between list sections. */
class SpaceBean
