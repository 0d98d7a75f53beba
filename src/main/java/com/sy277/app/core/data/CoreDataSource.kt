package com.sy277.app.core.data

/**
 * The data source of pages that make no requests of their own beyond the shared ones of
 * BaseRepository.
 */
class CoreDataSource : BaseRepository()
