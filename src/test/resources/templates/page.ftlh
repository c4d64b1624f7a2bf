<html>
<body>
<@permission express="user:view"><p>can view</p></@permission>
<@permission express="user:delete"><p>can delete</p></@permission>
<@permission><p>no express</p></@permission>
</body>
</html>
