package com.sy277.app.core.data.repository.kefu;

import com.sy277.app.core.data.BaseRepository;

/**
 * Repository of the debug screen's view model (TestVM); its requests go through HttpHelper
 * directly, so it adds nothing to BaseRepository.
 */
public class TestRepository extends BaseRepository {
}
