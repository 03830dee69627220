CREATE TABLE IF NOT EXISTS data_cache_table (
    requestFlag TEXT,
    requestParams TEXT,
    requestTime TEXT,
    responseJson TEXT
);
