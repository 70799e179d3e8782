package feature.more
